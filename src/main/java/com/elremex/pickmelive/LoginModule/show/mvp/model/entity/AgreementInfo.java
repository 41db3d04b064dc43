package com.elremex.pickmelive.LoginModule.show.mvp.model.entity;

/**
 * An agreement or notice text fetched by its key.
 */
public class AgreementInfo {

    private AgreementBean agreement;

    public AgreementBean getAgreement() {
        return agreement;
    }

    /**
     * The key the text is stored under and the text itself.
     */
    public static class AgreementBean {

        private String amKey;
        private String content;

        public String getAmKey() {
            return amKey;
        }

        public String getContent() {
            return content;
        }
    }
}
