/*
 * Downloads a FileRequest's URL to a file under the SD-card root, by GET or by a form-encoded
 * POST, and reports progress, completion and errors to the request's FileDownloadListener. Both
 * methods first check the request and the SD card and work out the target path. An existing file
 * is returned as a cache hit; otherwise the empty file is created and the URL is built from the
 * request's URL type. The request is then sent, and the body is streamed to the file only on a 200
 * status. Each call blocks the calling thread until the transfer ends.
 */
package com.talriza.kit.utils.file;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.http.HttpUtils;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.FileUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;
import com.talriza.kit.utils.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

/**
 * 文件下载服务
 *
 */
public class FileDownloader {

    /**
     * 请求不为空且设置了下载回调
     *
     * @param fileRequest
     * @return 是否有回调
     */
    private static boolean hasListener(FileRequest fileRequest) {
        // Lets every callback site skip quietly when no listener is set.
        return fileRequest != null && fileRequest.getDownloadListener() != null;
    }


    /**
     * 使用GET方式下载文件
     *
     * @param fileRequest
     * @return 下载的文件
     */
    public static File downloadGet(FileRequest fileRequest) {
        boolean isCreate;
        Out.infoWithTag("httpConnectionGet", "Download start.");
        File file = null;

        // A null request or an empty URL returns before any listener call.
        if (fileRequest == null) {
            Out.warn("The fileRequest is null.");
            return null;
        } else if (StringUtils.isNullOrEmpty(fileRequest.getUrl())) {
            Out.warn("The fileRequest url is null.");
            return null;
        } else {
            Out.warn("The fileRequest url is " + fileRequest.getUrl());
        }

        // Reported through the listener as NoSD; nothing is created.
        if (!SystemUtils.isSdcardMounted()) {
            Out.warn("Device no SDCard.");

            if (hasListener(fileRequest)) {
                fileRequest.getDownloadListener().onError(FileError.NoSD);
            }
            return null;
        }



        String path = null;
        // An empty savePath falls back to the configured image cache directory.
        if (StringUtils.notEmpty(fileRequest.getSavePath()))
            path = fileRequest.getSavePath();
        else
            path = KitContext.getInstance().config.getPath(KitConfig.CONFIG.IMAGE_CACHE).toString();

        // savePath is taken as relative to the SD-card root and joined by plain string
        // concatenation.
        path = FileUtils.getSdcardRoot() + path;
        Out.debugWithTag("httpConnectionGet", "path=" + path);

        // 文件名为空时使用URL编码作为文件名
        String fileName = fileRequest.getFileName();

        String pathName;
        // With no file name, the encoded URL is the name, so the same URL always maps to the same
        // file; that is what lets the exists check below act as a cache.
        if (StringUtils.isNullOrEmpty(fileName)) {
            pathName = FileUtils.encodeName(fileRequest.getUrl());

        } else {
            pathName = fileName;
        }
        String pathFileName = FileUtils.joinPath(path, pathName);
        Out.infoWithTag("图片下载路径", pathFileName);

        try {

            // A file already on disk is returned without any network access; the listener gets
            // FileExist as an error, and onFinish is not called.
            if (FileUtils.fileExists(new File(pathFileName))) {

                Out.warnWithTag("httpConnectionGet", "the file is exist.");
                if (hasListener(fileRequest)) {
                    fileRequest.getDownloadListener().onError(FileError.FileExist);
                }

                return new File(pathFileName);
            } else {
                Out.warnWithTag("httpConnectionGet", "the file is not exist.");
            }

            Out.debug("pathFileName:" + pathFileName);

            // Creates the target directory before the file inside it.
            FileUtils.ensureDir(path, true);
            file = new File(pathFileName);
            // The empty file exists from this point; a failed download deletes it again, so the
            // next call downloads anew instead of returning it as FileExist.
            isCreate = file.createNewFile();
            Out.info("isCreate:" + isCreate);
            OutputStream fout = null;
            InputStream inputStream;
            String send = "";
            // A URL type other than PURL or REST leaves send empty, so new URL throws, and the
            // catch deletes the file and reports UNKNOW.
            if (fileRequest.getUrlType() == WebRequest.UrlType.PURL) {
                // PURL类型的构建
                send = HttpUtils.buildParamUrl(fileRequest);
            } else if (fileRequest.getUrlType() == WebRequest.UrlType.REST) {
                send = HttpUtils.buildRestUrl(fileRequest);
            }
            Out.warnWithTag("DownloadHttpUtils", "httpConnectionGet Get to " + send);
            URL url = new URL(send);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

			/*
             * 从哈希表中添加的header
			 */
            Set<String> keys = fileRequest.getHeader().keySet();
            // Request headers are applied before Cookie, so a non-empty cookie value replaces any
            // "Cookie" entry in the header map.
            for (String key : keys) {
                conn.setRequestProperty(key, fileRequest.getHeader().get(key));
            }

			/*
			 * 增加一个名为cookies属性的处理。
			 */
            if (StringUtils.notEmpty(fileRequest.getCookies()))
                conn.setRequestProperty("Cookie", fileRequest.getCookies());

            // Only the connect phase is limited; reads of the body have no timeout set here.
            conn.setConnectTimeout(fileRequest.getTimeOut());

            conn.setDoInput(true);
            conn.setUseCaches(false);

            // Sends the request and blocks until the status line arrives.
            int code = conn.getResponseCode();
            String cookie = conn.getHeaderField("set-cookie");

            String contentLength;
            int total = 0;

            HashMap<String, String> headers = new HashMap<String, String>();
            // Gathers each response header into one string per name for the length lookup below.
            for (String header : conn.getHeaderFields().keySet()) {
                headers.put(header, StringUtils.joinWithSemicolon(conn.getHeaderFields().get(header)));
            }

            try {
                // A missing Content-Length makes get return null and replace throw; that, or an
                // unparsable value, lands in the catch and leaves total at 0, the value the
                // listener treats as unknown length.
                contentLength = headers.get("Content-Length").replace(";", "");
                total = Integer.parseInt(contentLength);
            } catch (Exception e) {
                total = 0;
                e.printStackTrace();
            }

            Out.debug("file total:" + total);
            int downloaded = 0;
            // Only 200 counts as success. Any other code reports StatusError and deletes the empty
            // file.
            if (code == HttpURLConnection.HTTP_OK) {// 连接成功

                inputStream = conn.getInputStream();
                Out.warnWithTag("httpConnectionGet ", "file " + file.getPath());
                fout = new FileOutputStream(file);
                // Copies in 4 KiB chunks; a read may return fewer bytes than the buffer holds.
                byte[] temp = new byte[1024 * 4];
                int len = 0;
                while ((len = inputStream.read(temp)) != -1) {
                    downloaded += len;
                    Out.debug("file download:" + downloaded);
                    // Progress is reported before each chunk is written, with the running count;
                    // with total 10000 and full reads, the calls carry 4096, 8192 and then 10000.
                    if (hasListener(fileRequest)) {
                        fileRequest.getDownloadListener().onProgress(total, downloaded);
                    }
                    fout.write(temp, 0, len);

                }
                fout.flush();
                fout.close();

                // onFinish is called only on the 200 path, after the stream is closed, and passes
                // whether the file exists.
                if (hasListener(fileRequest)) {
                    if (FileUtils.fileExists(file))
                        fileRequest.getDownloadListener().onFinish(true, pathFileName);
                    else
                        fileRequest.getDownloadListener().onFinish(false, pathFileName);

                }
            } else {
                file.delete();
                if (hasListener(fileRequest)) {
                    fileRequest.getDownloadListener().onError(FileError.StatusError);
                }
            }

            // Skipped when an exception is thrown above, since the catch does not disconnect.
            conn.disconnect();
        } catch (Exception e) {
            Out.error("httpConnectionGet have a Exception:");
            e.printStackTrace();
            // Any exception after creation removes the partial or empty file and reports UNKNOW.
            if (file != null) {
                file.delete();
            }
            if (hasListener(fileRequest)) {
                fileRequest.getDownloadListener().onError(FileError.UNKNOW);
            }
        }

        Out.infoWithTag("httpConnectionGet", "Download end.");
        // Once created, the file is returned even after a bad status or an exception (then
        // deleted), so a non-null result does not mean success.
        return file;
    }

    /**
     * 使用POST方式下载文件
     *
     * @param fileRequest
     * @return 下载的文件
     */
    public static File downloadPost(FileRequest fileRequest) {
        boolean isCreate;
        String pathFileName;

        Out.infoWithTag("FilehttpConnectionPost", "Download start.");
        File file = null;

        // Only a null request is rejected here; unlike downloadGet, an empty URL is not checked at
        // this point.
        if (fileRequest == null) {
            Out.warn("The fileRequest is null.");
            return null;
        }

        if (!SystemUtils.isSdcardMounted()) {
            Out.warn("Device no SDCard.");

            if (hasListener(fileRequest)) {
                fileRequest.getDownloadListener().onError(FileError.NoSD);
            }
            return null;
        }


        // savePath is used as is, with no fallback to the image cache; FileRequest itself starts
        // it at that directory.
        String path = FileUtils.getSdcardRoot() + fileRequest.getSavePath();
        // 文件名为空时使用URL编码作为文件名
        String fileName = fileRequest.getFileName();
        String pathName;
        if (StringUtils.isNullOrEmpty(fileName)) {
            pathName = FileUtils.encodeName(fileRequest.getUrl());

        } else {
            pathName = fileName;
        }

        pathFileName = FileUtils.joinPath(path, pathName);
        Out.infoWithTag("图片下载路径", pathFileName);
        try {

            // The same cache rule as downloadGet applies: an existing file returns at once with
            // FileExist.
            if (FileUtils.fileExists(new File(pathFileName))) {
                Out.warnWithTag("httpConnectionGet", "the file is exist.");
                if (hasListener(fileRequest)) {
                    fileRequest.getDownloadListener().onError(FileError.FileExist);
                }

                return new File(pathFileName);
            } else {
                Out.warnWithTag("httpConnectionGet", "the file is not exist.");
            }

            Out.debug("pathFileName:" + pathFileName);

            FileUtils.ensureDir(path, true);
            file = new File(pathFileName);
            isCreate = file.createNewFile();
            Out.info("isCreate:" + isCreate);

            String send = "";
            if (fileRequest.getUrlType() == WebRequest.UrlType.PURL) {
                // PURL类型的构建
                send = HttpUtils.buildParamUrl(fileRequest);
            } else if (fileRequest.getUrlType() == WebRequest.UrlType.REST) {
                send = HttpUtils.buildRestUrl(fileRequest);
            }

            Out.warnWithTag("DownloadHttpUtils", "httpClient Post to " + send);

            URL url = new URL(send);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            // These fixed headers are set first, so entries in the request's header map with the
            // same names replace them.
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			/*
			 * 模拟ie请求
			 */
            conn.setRequestProperty("User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; "
                            + ".NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Tablet PC 2.0)");


            /*
             * 从哈希表中添加的header
             */
            Set<String> keys = fileRequest.getHeader().keySet();
            for (String key : keys) {
                conn.setRequestProperty(key, fileRequest.getHeader().get(key));
            }
			/*
			 * 增加一个名为cookies属性的处理。
			 */
            if (StringUtils.notEmpty(fileRequest.getCookies()))
                conn.setRequestProperty("Cookie", fileRequest.getCookies());
            Out.info("Header is Reday!");

            /*
             * 设置cookies的值。
             */
            String requestCookies = fileRequest.getCookies() + "";
            if (StringUtils.notEmpty(requestCookies)) {
                Out.info("send cookies value is:" + requestCookies);
                conn.setRequestProperty("Cookie", requestCookies);
            }

            // Output must be enabled before the form body can be written to the connection.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Unlike downloadGet, this request allows cached responses.
            conn.setUseCaches(true);
            conn.setConnectTimeout(fileRequest.getTimeOut());

            // 请求
            String param = "";
            // Pairs are URL-encoded in the request's charset and joined: {a=1, b=2} becomes
            // "a=1&b=2&", in map iteration order.
            for (String key : fileRequest.getParam().keySet()) {
                param = param + StringUtils.urlEncodeWith(key, fileRequest.getCharSet()) + "="
                        + StringUtils.urlEncodeWith(fileRequest.getParam().get(key), fileRequest.getCharSet()) + "&";
            }
            int lenchar = param.length();
            // An empty parameter map gives an empty body, and nothing is trimmed.
            if (lenchar > 0) {
                // 去掉末尾的 &
                param = param.substring(0, lenchar - 1);
            }

            // The body must be fully written before any response data is read, since reading the
            // headers below completes the request.
            conn.connect();
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            out.flush();
            out.close();

            String contentLength;
            int total = 0;

            // This is the first read of the response, so it waits for the server after the body is
            // sent.
            HashMap<String, String> headers = new HashMap<String, String>();
            for (String header : conn.getHeaderFields().keySet()) {
                headers.put(header, StringUtils.joinWithSemicolon(conn.getHeaderFields().get(header)));
            }

            int code = conn.getResponseCode();
            try {
                contentLength = headers.get("Content-Length").replace(";", "");
                total = Integer.parseInt(contentLength);
            } catch (Exception e) {
                total = 0;
                e.printStackTrace();
            }

            Out.debug("file total:" + total);
            if (code == HttpURLConnection.HTTP_OK) {// 连接成功
                InputStream inputStream;
                OutputStream fout;
                // The file is opened for writing before the response stream; if getInputStream
                // throws, the catch deletes the file.
                fout = new FileOutputStream(file);
                inputStream = conn.getInputStream();
                byte[] temp = new byte[1024 * 4];
                int len = 0;
                int downloaded = 0;
                while ((len = inputStream.read(temp)) != -1) {
                    downloaded += len;
                    Out.debug("file download:" + downloaded);
                    if (hasListener(fileRequest)) {
                        fileRequest.getDownloadListener().onProgress(total, downloaded);
                    }
                    fout.write(temp, 0, len);

                }
                fout.flush();
                fout.close();
                if (hasListener(fileRequest)) {
                    if (FileUtils.fileExists(file))
                        fileRequest.getDownloadListener().onFinish(true, pathFileName);
                    else
                        fileRequest.getDownloadListener().onFinish(false, pathFileName);
                }
            } else {
                file.delete();
                if (hasListener(fileRequest)) {
                    fileRequest.getDownloadListener().onError(FileError.StatusError);
                }
            }

            conn.disconnect();
        } catch (Exception e) {
            // This catch does not log; it deletes the file and reports UNKNOW.
            if (file != null) {
                file.delete();
            }
            if (hasListener(fileRequest)) {
                fileRequest.getDownloadListener().onError(FileError.UNKNOW);
            }
        }

        Out.infoWithTag("FilehttpConnectionPost", "download end!");
        // As in downloadGet, a non-null result can be a file that was already deleted.
        return file;
    }

}
