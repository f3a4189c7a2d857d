/*
 * Turns an integer HTTP status code into a readable line of the form "type：<class> ; info：<code
 * and reason>" for the codes it lists, and into a fallback string naming the code for any other
 * value. isSuccess tests only the 2xx range. applyStatus joins the two on an HttpResult: it passes
 * the text to the result's setCookie, then overwrites the result's status code with 0 for a 2xx
 * code or -1 otherwise.
 */
package com.talriza.kit.utils.http;

public class HttpStatus {

    /** 200 OK */
    public static final int SC_OK = 200;

    public HttpStatus() {

    }

    public static String getStatusText(int code) {

        // The two labels bracket the class name and the reason phrase, so 200 ends up as
        // "type：success ; info：200 OK".
        String TYPE_FLAG = "type：";
        String INFO_FLAG = " ; info：";

        // Both stay empty unless a listed code is matched, because every unmatched path returns
        // early.
        String type = "";
        String info = "";
        String message = "";

        // unknown codes are returned without the type/info prefix
        if (0 < code && code < 200) {
            // Codes 1 to 199 fall in this group, but only 100, 101 and 102 get text; 0 is excluded
            // by the strict lower bound.
            type = "message in progress";
            switch (code) {
                case 100:
                    info = "100 Continue";
                    break;
                case 101:
                    info = "101 Switching Protocols";
                    break;
                case 102:
                    info = "102 Processing";
                    break;
                default:
                    return "no infomaition about " + code;
            }
        } else if (200 <= code && code < 300) {
            // Within 200 to 299 only the listed codes get text, so 203 returns the fallback even
            // though isSuccess(203) is true.
            type = "success";
            switch (code) {
                case 200:
                    info = "200 OK";
                    break;
                case 201:
                    info = "201 Created";
                    break;
                case 202:
                    info = "202 Accepted";
                    break;
                case 204:
                    info = "204 No Content";
                    break;
                case 205:
                    info = "205 Reset Content";
                    break;
                case 206:
                    info = "206 Partial Content";
                    break;
                case 207:
                    info = "207 Multi-Status";
                    break;
                default:
                    return "no infomaition about " + code;
            }
        } else if (300 <= code && code < 400) {
            type = "redirection";
            switch (code) {
                case 300:
                    info = "300 Multiple Choices";
                    break;
                case 301:
                    info = "301 Moved Permanently";
                    break;
                case 302:
                    info = "302 Found";
                    break;
                case 303:
                    info = "303 See Other";
                    break;
                case 304:
                    info = "304 Not Modified";
                    break;
                case 305:
                    info = "305 Use Proxy";
                    break;
                case 306:
                    info = "306 Switch Proxy";
                    break;
                case 307:
                    info = "307 Temporary Redirect";
                    break;
                default:
                    return "no infomaition about " + code;
            }
        } else if (400 <= code && code < 500) {
            // 4xx codes not listed here, such as 407 or 413, take the fallback string.
            type = "Request Error";
            switch (code) {
                case 400:
                    info = "400 Bad Request";
                    break;
                case 401:
                    info = "401 Unauthorized";
                    break;
                case 402:
                    info = "402 Payment Required";
                    break;
                case 403:
                    info = "403 Forbidden";
                    break;
                case 404:
                    info = "404 Not Found";
                    break;
                case 405:
                    info = "405 Method Not Allowed";
                    break;
                case 406:
                    info = "406 Not Acceptable";
                    break;
                case 408:
                    info = "408 Request Timeout";
                    break;
                case 409:
                    info = "409 Conflict";
                    break;
                case 410:
                    info = "410 Gone";
                    break;
                case 411:
                    info = "411 Length Required";
                    break;
                case 412:
                    info = "412 Precondition Failed";
                    break;
                case 414:
                    info = "414 Request-URI Too Long";
                    break;
                case 417:
                    info = "417 Expectation Failed";
                    break;
                case 422:
                    info = "422 Unprocessable Entity";
                    break;
                case 423:
                    info = "423 Locked";
                    break;
                case 424:
                    info = "424 Failed Dependency";
                    break;
                case 425:
                    info = "425 Unordered Collection";
                    break;
                case 426:
                    info = "426 Upgrade Required";
                    break;
                case 449:
                    info = "449 Retry With";
                    break;
                default:
                    return "no infomaition about " + code;
            }
        } else if (500 <= code && code < 600) {
            type = "Server Error";
            switch (code) {
                case 500:
                    info = "500 Internal Server Error";
                    break;
                case 501:
                    info = "501 Not Implemented";
                    break;
                case 502:
                    info = "502 Bad Gateway";
                    break;
                case 503:
                    info = "503 Service Unavailable";
                    break;
                case 504:
                    info = "504 Gateway Timeout";
                    break;
                case 507:
                    info = "507 Insufficient Storage";
                    break;
                case 508:
                    info = "508 Loop Detected";
                    break;
                case 510:
                    info = "510 Not Extended";
                    break;
                default:
                    return "no infomaition about " + code;
            }
        } else {
            // Zero, negative codes and codes of 600 or above all end here.
            return "no infomaition about " + code;
        }

        // Reached only after a listed code has set both parts; for example, 404 gives
        // "type：Request Error ; info：404 Not Found".
        message = TYPE_FLAG + type + INFO_FLAG + info;

        return message;

    }

    /**
     * Half-open range check: 200 and 299 pass, 199 and 300 do not, whether or not getStatusText
     * knows the code.
     */
    public static boolean isSuccess(int code) {

        return 200 <= code && code < 300;
    }

    /**
     * Must run once, after the real HTTP status is stored. It overwrites the status with 0 or -1,
     * so a second call would read 0 and always set -1.
     */
    public static void applyStatus(HttpResult response) {

        int code = response.getStatusCode();

        // The text is taken from the original code before that code is replaced below.
        response.setCookie(getStatusText(code));

        if (HttpStatus.isSuccess(code)) {
            // After this the result holds 0 for any 2xx code and -1 for every other code,
            // including 1xx and 3xx.
            response.setStatusCode(0);
        } else {
            response.setStatusCode(-1);
        }

    }

}
