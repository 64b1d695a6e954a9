package com.galsarex.model.submit;

public class OrderEnums {

    /**
     * Web API return codes
     */
    public enum ReturnCode {
        Success(1),
        Fail(0);

        private final int code;

        ReturnCode(int code) {
            this.code = code;
        }

        public static boolean notFail(int code) {
            return code != Fail.code;
        }
    }
}
