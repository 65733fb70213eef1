/*
 * Holds the version number and update link from the version-check reply. Every field starts
 * non-null, so a field missing from the JSON keeps "" or an empty VersionInfo.
 */
package com.torrato.english.model;

/**
 * 版本信息（UserHelp/mb_version_new）
 */
public class SystemModel {
    private VersionInfo version_info = new VersionInfo();

    public VersionInfo getVersion_info() {
        return version_info;
    }

    public static class VersionInfo {
        private String version_num = "";
        private String update_url = "";

        public String getVersion_num() {
            return version_num;
        }

        public String getUpdate_url() {
            return update_url;
        }
    }
}
