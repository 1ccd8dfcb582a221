// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
