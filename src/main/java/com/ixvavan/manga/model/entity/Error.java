/*
 * Holds an API error (type, title, status code, detail and nested validation messages) and turns
 * it into one line of text for display.
 */
package com.ixvavan.manga.model.entity;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

public class Error {


    private String type;
    private String title;
    private int status;
    private String detail;
    private Map<String, Map<String, String>> validation_messages;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }

    public Map<String, Map<String, String>> getValidation_messages() {
        return validation_messages;
    }

    public Error(String type, String title, int status, String detail, Map<String, Map<String, String>> validation_messages) {
        this.type = type;
        this.title = title;
        this.status = status;
        this.detail = detail;
        this.validation_messages = validation_messages;
    }

    @Override
    public String toString() {
        String error = "";
        // Without validation messages the text comes from status, title and detail: 404, "Not
        // Found" and "x" give "Code: 404 - Not Found Info: x", with the default locale deciding
        // how the number is written.
        if (validation_messages == null) {
            error = String.format(Locale.getDefault(), "Code: %d - %s Info: %s", status, title, detail);
        } else {
            String messages = "";
            // Otherwise each inner value is joined in map iteration order with " ,", so "a" and
            // "b" give "a ,b"; status, title and detail are left out of this text.
            for (Map<String, String> values : validation_messages.values()) {
                for (String value : values.values()) {

                    if (TextUtils.isEmpty(messages))
                        messages = messages + value;
                    else
                        messages = messages + " ," + value;
                }
            }
            error = messages;
        }
        return error;
    }
}
