/*
 * Builds server URLs from a scheme, host, optional port, project name, prefix and address, and
 * lets callers repoint a fixed base URL's host through the zhgd.server system property. The static
 * at rewrites a given URL on each call, while an instance copies the property into ip only once,
 * when it is constructed.
 */
package com.example.administrator.system.OKhttp;

/**
 * Url 帮助类
 */
public class LinkHelper {

    /** The one address setting: host:port of the server that every base address below points at. */
    public static final String SERVER = "zhgd.server";

    /** Points the host of a base address that the code names at the {@link #SERVER} setting when it is set. */
    public static String at(String url) {
        String server = System.getProperty(SERVER);
        return server == null ? url : url.replaceFirst("^(\\w+://)[^/]+", "$1" + server);
    }

    protected String prefix = "a";
    protected String agreement = "http://";
    protected String ip = System.getProperty(SERVER, "server.example");
    protected String port = "";
    protected String projectName = "";
    protected String address;

    public LinkHelper() {
    }

    public LinkHelper(String address) {
        this.address = address;
    }

    public String getzPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return agreement +
                ip +
                (port != null && !port.isEmpty() ? ":" + port : "") +
                "/" +
                projectName +
                "/" +
                prefix +
                "/" +
                address;
    }

    public String toAddress() {
        return agreement +
                ip +
                (port != null && !port.isEmpty() ? ":" + port : "") +
                "/" +
                projectName +
                "/" +
                prefix;
    }
}
