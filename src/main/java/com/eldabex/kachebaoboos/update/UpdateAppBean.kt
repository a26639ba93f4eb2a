package com.eldabex.kachebaoboos.update

/**
 * What to download for an update: the apk's address and the folder it is saved in.
 */
class UpdateAppBean {
    var apkFileUrl: String = ""
    var targetPath: String = ""
}
