package com.pelvavio.sports.network;

public class NetworkUtils {

    /**
     * Every endpoint below is built from this base, so changing it moves them all. The system
     * property score.server.url, read once when this class loads, replaces it.
     */
    private static final String BASE_URL = System.getProperty("score.server.url", "http://live.scoreserver.example:8080/");

    public static final String GET_SCHEDULE = BASE_URL + "greeting/schedule";

    public static final String GET_LEADER_BOARD_RESULTS = BASE_URL + "greeting/leaderboard";
    public static final String GET_MATCHES_URL = BASE_URL + "greeting/score";
    /**
     * These end in "id=" so callers append the id directly.
     */
    public static final String GET_FIFA_MATCH_SCHEDULE = BASE_URL + "sports/tournament?id=";
    public static final String GET_FIFA_MATCH = BASE_URL + "sports/matches?id=";

}
