package com.jaychang.sa;

// Stand-in for SimpleAuth's SocialUser: the tokens of a signed-in social account; the secret is
// set for Twitter only.
public class SocialUser {

    public String accessToken;
    public String accessTokenSecret;
}
