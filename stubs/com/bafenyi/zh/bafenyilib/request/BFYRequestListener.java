package com.bafenyi.zh.bafenyilib.request;

/** Stand-in for the maker's SDK request callbacks (not served). */
public class BFYRequestListener {
    public interface TimeStampResult {
        void onResult(boolean success, String date);
    }
}
