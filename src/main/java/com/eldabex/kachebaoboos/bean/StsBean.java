/*
 * Holds temporary upload credentials: key ID, key secret and security token. It also holds the
 * endpoint, bucket and prefix that locate where files go. The fields are used as a set, since an
 * upload needs the three credential values and the location together. No expiry is held here, so
 * the bean alone cannot tell whether the credentials are still valid.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Temporary credentials and place for uploading files to the object store.
 */
public class StsBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucket;
    private String prefix;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
