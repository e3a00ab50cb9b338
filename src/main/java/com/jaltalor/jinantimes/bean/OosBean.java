/*
 * Upload credentials for Alibaba Cloud OSS: the endpoint, the bucket and the target dir, plus a
 * credentials chain nested two levels deep. A caller reaches the keys through
 * getCredentials().getCredentials(), which yields the Credentials holding accessKeyId,
 * accessKeySecret and securityToken. Any link in that chain can be null when it was not filled in.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 阿里云 OSS 上传凭证
 */
public class OosBean {
    private StsToken credentials;
    private String endpoint;
    private String bucket;
    private String dir;

    public StsToken getCredentials() {
        return credentials;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    public static class StsToken {
        private Credentials credentials;

        public Credentials getCredentials() {
            return credentials;
        }
    }

    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
