package com.eldabex.kachebaoboos.bean;

/**
 * Answer to looking up one agent name: the agent record plus the envelope.
 */
public class AgentNameBase extends ChooseConductorBean.AgentNameBase {

    private String code;
    private boolean success;
    private String message;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
