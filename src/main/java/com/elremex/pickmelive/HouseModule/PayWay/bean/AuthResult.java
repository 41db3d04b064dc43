/*
 * Reads an Alipay authorization result map into three strings. resultStatus and memo are copied
 * directly from the map. result_code is taken from the "&"-separated result field, optionally with
 * one pair of surrounding double quotes removed.
 */
package com.elremex.pickmelive.HouseModule.PayWay.bean;

import java.util.Map;

/**
 * The result map of an Alipay authorization: resultStatus and memo, plus result_code read from
 * the "&"-separated result string ("9000" with "200" means authorized).
 */
public class AuthResult {

    private String resultStatus;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map, or a map with no result entry, leaves the remaining fields null instead of
        // failing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // For a result of success=true&result_code=200, the second pair gives a resultCode of 200.
        // If the key appears more than once, the last one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeQuotes) {
                    resultCode = unquote(resultCode);
                }
            }
        }
    }

    private static String unquote(String value) {
        // The length check of at least 2 stops a lone quote from counting as both ends; a quoted
        // 200 becomes 200, and anything else is returned unchanged.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "}; resultCode={" + resultCode + "}; memo={" + memo + "}";
    }
}
