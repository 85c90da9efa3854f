package com.peldeDor.others;

/**
 * Values shared across screens: the logged-in parent's details, filled from the login and profile
 * replies, and the web service's base address.
 */
public class AppData {
    /**
     * Base address of the school's web service; each request appends its endpoint name. The
     * system property "school.service.url" points it elsewhere.
     */
    public static String commonUrl = System.getProperty("school.service.url", "http://127.0.0.1:8080/");

    public static String parent_id;
    public static String parent_name;
    public static String email;
    public static String contact;
    public static String state;
    public static String city;
    public static String school_id;
    public static String school_name;
    public static String address;
    public static String accessToken;
}
