package com.mireren.pingquan;

/**
 * Server addresses, the current city's group and account ids, and build flags. Every address comes
 * from the one setting SERVER (system property "pingquan.server"). A city switch sets BASE_URL to
 * the city's own API and calls new Constants(BASE_URL), which rebuilds the handler URLs under it.
 */
public class Constants {
    public static String SERVER = System.getProperty("pingquan.server", "http://api.portal.example");
    public static String BASE_URL = SERVER + "/";
    public static String AccountURL = SERVER + "/ajax/CommonHandler.ashx";

    public static String GROUPID = "1";
    public static String ACCOUNT_ID = "1";
    public static String GROUPID_BIG = "1";
    public static String ACCOUNT_ID_BIG = "1";

    public static String isCity = "1";
    public static String isHost = "1";
    public static String isOpenVideo = "1";
    public static String MORETENANCY_STATUS = "0";
    public static String MCOMEMERCE_STATUS = "1";

    public static String CHECK_VERSION, URL, USER, CONCERN, CHAT, LIVEURL, LIVEZX, LIVEpic, CAR_POOL,
            Trip_CAR_POOL, Carpooling, MallHandler, MallOrder, MallOrderHandlerURL, ShopMallHandlerURL,
            NewNeatail, ThreeLoginUrl, WxHandle, XzHandler;

    static {
        new Constants(BASE_URL);
    }

    public Constants(String baseUrl) {
        CHECK_VERSION = baseUrl + "ajax/CommonHandler.ashx";
        URL = baseUrl + "ajax/Handler.ashx";
        USER = baseUrl + "ajax/UserHandler.ashx";
        CONCERN = baseUrl + "ajax/ConcernHandler.ashx";
        CHAT = baseUrl + "ajax/ChatHandler.ashx";
        LIVEURL = baseUrl + "ajax/LiveHandler.ashx";
        LIVEZX = baseUrl + "ajax/LiveZXHandler.ashx";
        LIVEpic = baseUrl + "ajax/LivePicHandler.ashx";
        CAR_POOL = baseUrl + "ajax/CarPoolHandler.ashx";
        Trip_CAR_POOL = baseUrl + "ajax/TripCarPoolHandler.ashx";
        Carpooling = baseUrl + "Carpooling.aspx?";
        MallHandler = baseUrl + "ajax/MallHandler.ashx";
        MallOrder = baseUrl + "ajax/MallOrder.ashx";
        MallOrderHandlerURL = baseUrl + "ajax/MallOrderHandler.ashx";
        ShopMallHandlerURL = baseUrl + "ajax/ShopMallHandler.ashx";
        NewNeatail = baseUrl + "ajax/NewNeatailHandler.ashx";
        ThreeLoginUrl = baseUrl + "ajax/ThreeLoginHandler.ashx";
        WxHandle = baseUrl + "ajax/WxHandle.ashx";
        XzHandler = baseUrl + "ajax/XzHandler.ashx";
    }
}
