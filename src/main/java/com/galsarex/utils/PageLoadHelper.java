package com.galsarex.utils;

public class PageLoadHelper {

    /**
     * Waiting times
     */
    public enum WaitTime {
        Short(2000),
        SuperLong(60000);

        private final int valInMS;

        WaitTime(int valInMS) {
            this.valInMS = valInMS;
        }

        public int valInMS() {
            return valInMS;
        }

        public void execute() {
            try {
                Thread.sleep(valInMS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
