/*
 * Parses a payment result string into its status and result values by splitting it on semicolons
 * and reading each recognised key={…} part; the memo part is skipped. A null or empty string
 * leaves both values null.
 */
package net.raltadex.teacher.pay.alipay;

import android.text.TextUtils;

/**
 * The result string of a payment, "resultStatus={9000};memo={…};result={…}", split into its
 * parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between the key's "={" and the last closing brace, so
        // "resultStatus={9000}" gives "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
