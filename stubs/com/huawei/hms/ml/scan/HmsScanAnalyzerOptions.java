/* Stand-in for Huawei Scan Kit's scan options (see com.huawei.hms.hmsscankit.ScanUtil): the barcode types asked for. */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /** HmsScan's type bits, or'ed. */
    public final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {
        private int mode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) mode |= t;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
