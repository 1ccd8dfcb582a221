// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;

    OrderResultInfo(String cpOrderNumber, String transNo) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }
}
