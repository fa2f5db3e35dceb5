package com.bafenyi.zh.bafenyilib.request;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's time server (not reachable): answers with this machine's clock, in the
 * form that CommonUtil.StringToDate reads.
 */
public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(true, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
