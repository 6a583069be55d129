/*
 * Upload request: file is marked @APIMulti, and logType, userName and appTypeNames go along as
 * plain string fields.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIMulti;

import java.io.File;

public class FileUploadParam extends BaseParam {

    @APIMulti
    public File file;

    public String logType;

    public String userName;

    public String appTypeNames;
}
