package com.galsarex.enums.common;

public enum Country {
}
