package com.privador.android.sdk;

final class Attribute {
    private Attribute() {
    }

    /** How an attribute's value is written into the report. */
    enum ReturnType {
        /**
         * BOOLEAN values stay JSON booleans, and STRING values go through String.valueOf.
         */
        STRING,
        BOOLEAN
    }
}
