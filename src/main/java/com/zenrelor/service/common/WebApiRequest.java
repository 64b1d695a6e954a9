/*
 * Sends form requests to a web API, trying a primary endpoint and then an alternate one, and
 * parses the JSON reply into a WebApiResult. The public get and post methods all funnel into one
 * send method, which puts the request text in a form field named data next to any extra params.
 * Both endpoints come from system properties read once at class load, so changing those properties
 * later has no effect.
 */
package com.zenrelor.service.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.galsarex.model.submit.OrderEnums;
import com.galsarex.utils.PageLoadHelper;
import com.zenrelor.model.common.WebApiResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebApiRequest {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebApiRequest.class);

    public static final String WEB_API_ENDPOINT = System.getProperty("kber.webapi.endpoint", "http://datamanager.example");
    private static final String WEB_API_ENDPOINT_ALT = System.getProperty("kber.webapi.endpoint.alt", "http://203.0.113.10");
    /**
     * Order matters: in each round, send tries the primary endpoint before the alternate.
     */
    private static final String[] WEB_API_ENDPOINTS = new String[] {WEB_API_ENDPOINT, WEB_API_ENDPOINT_ALT};

    /**
     * Number of rounds over the endpoint list, so with two endpoints one request makes at most
     * four attempts.
     */
    private static final int MAX_REPEATS = 2;

    public WebApiResult get(String path) {
        return send(path, Connection.Method.GET, "");
    }

    public WebApiResult post(String path, String dataText) {
        return send(path, Connection.Method.POST, dataText);
    }

    public WebApiResult post(String path, String dataText, Map<String, String> params) {
        return send(path, Connection.Method.POST, dataText, params);
    }

    /**
     * Get full URL
     *
     * @param path eg., /public/submitOrder3rd
     * @return eg., http://datamanager.example/public/submitOrder3rd
     */
    public static String getFullUrl(String path, String api) {
        // A path that starts with http, in any letter case, is used as it stands. Otherwise the
        // endpoint is prefixed, so the path must begin with a slash.
        return isFullUrl(path) ? path : api + path;
    }

    private static boolean isFullUrl(String path) {
        return StringUtils.startsWithIgnoreCase(path, "http");
    }

    private WebApiResult send(String path, Connection.Method method, String dataText) {
        // Passes an empty mutable map so the shared send can hand it to data when there are no
        // extra parameters.
        return send(path, method, dataText, new HashMap<>());
    }

    private WebApiResult send(String path, Connection.Method method, String dataText, Map<String, String> params) {
        // Only a thrown exception moves on to the next attempt, and any reply that parses ends the
        // loop.
        for (int i = 0; i < MAX_REPEATS; i++) {

            for (String api : WEB_API_ENDPOINTS) {
                try {
                    // The request text always goes in the data field, even for GET. A body size
                    // limit of zero lifts Jsoup's cap on response size, and the timeout is the
                    // SuperLong wait.
                    String result = Jsoup.connect(getFullUrl(path, api))
                            .ignoreContentType(true)
                            .data("data", dataText)
                            .data(params)
                            .method(method)
                            .timeout(PageLoadHelper.WaitTime.SuperLong.valInMS())
                            .maxBodySize(0)
                            .execute()
                            .body();
                    WebApiResult resultObj = JSON.parseObject(result, WebApiResult.class);
                    // Replies to absolute URLs come back without a check of their code. For API
                    // paths, a failing return code is logged and yields null at once, without
                    // trying the alternate endpoint.
                    if (isFullUrl(path) || OrderEnums.ReturnCode.notFail(resultObj.getCode())) {
                        return resultObj;
                    }
                    LOGGER.error("Web API {} result failed: {} -> {}", method, path, resultObj.getMessage());
                    return null;
                } catch (IOException e) {
                    // Waits the Short interval before the next endpoint, while JSON and other
                    // failures below move on without waiting.
                    LOGGER.error("Web API {} result failed: {}", method, path, e);
                    // retry
                    PageLoadHelper.WaitTime.Short.execute();
                } catch (JSONException e) {
                    LOGGER.error("Invalid json response: {}", path);
                } catch (Exception e) {
                    LOGGER.error("Unexpected exception occurred while {} record: {}", method, path, e);
                }
            }
        }
        // Reached only when every attempt threw, so callers must handle null both here and on a
        // failing code.
        return null;
    }
}
