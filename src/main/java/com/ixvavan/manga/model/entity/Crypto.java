package com.ixvavan.manga.model.entity;

/**
 * An encrypted response: {"result": "<base64 RNCryptor text>"}.
 */
public class Crypto {

    private String result;

    public String getResult() {
        return result;
    }
}
