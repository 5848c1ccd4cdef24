/*
 * Holds the API URL prefixes as static state. setHost rebuilds baseUrl and the driver, token and
 * common prefixes from one host, so the getters return their initial values until it is called.
 */
package com.teldevia.driver.api;

public final class ApiConfig {

  private static String host = "";

  public static String baseUrl = "" + host;

  /**
   * 司机api前缀
   */
  private static String driverUrl = "";

  /**
   * token接口前缀
   */
  private static String tokenUrl = "";

  /**
   * 通用接口前缀
   */
  private static String commonUrl = "";

  private ApiConfig() {

  }

  public static String getCommonUrl() {
    return commonUrl;
  }

  public static String getDriverUrl() {
    return driverUrl;
  }

  public static String getTokenUrl() {
    return tokenUrl;
  }

  public static void setHost(String apiHost) {
    host = apiHost;
    baseUrl = "" + host;
    // For a host "h" the driver prefix becomes "h/api/v1/driver/".
    driverUrl = baseUrl + "/api/v1/driver/";
    tokenUrl = baseUrl + "/api/v1/driver/token/";
    commonUrl = baseUrl + "/api/v1/common/";
  }
}
