// Stands in for Acp (com.mylhyl.acp) AcpOptions: the permissions to ask for, and the texts of the
// rationale and denial dialogs (kept; no dialog is shown here).
package com.mylhyl.acp;

/**
 * Carries the permissions to request and the dialog texts, all set through Builder; only the
 * permissions can be read back here, while the Acp library also has a getter for each text.
 */
public class AcpOptions {

    private final String[] permissions;
    private final String deniedMessage;
    private final String deniedCloseBtn;
    private final String deniedSettingBtn;
    private final String rationalMessage;
    private final String rationalBtn;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
        this.deniedMessage = builder.deniedMessage;
        this.deniedCloseBtn = builder.deniedCloseBtn;
        this.deniedSettingBtn = builder.deniedSettingBtn;
        this.rationalMessage = builder.rationalMessage;
        this.rationalBtn = builder.rationalBtn;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String deniedMessage;
        private String deniedCloseBtn;
        private String deniedSettingBtn;
        private String rationalMessage;
        private String rationalBtn;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedCloseBtn(String deniedCloseBtn) {
            this.deniedCloseBtn = deniedCloseBtn;
            return this;
        }

        public Builder setDeniedSettingBtn(String deniedSettingBtn) {
            this.deniedSettingBtn = deniedSettingBtn;
            return this;
        }

        public Builder setRationalMessage(String rationalMessage) {
            this.rationalMessage = rationalMessage;
            return this;
        }

        public Builder setRationalBtn(String rationalBtn) {
            this.rationalBtn = rationalBtn;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
