/*
 * Static helpers used by the platform glue: they build a query URL from a map, turn a JSON object
 * into a map, produce MD5 hex digests, make blocking HTTP POST and GET calls, and build a
 * key-sorted sign string. The network methods block the calling thread until the response is fully
 * read, so callers must run them off the UI thread. Failures are printed and turned into a null or
 * empty return value rather than thrown, so callers have to check the result.
 */
package com.obsalio.x3dgame.tianxie;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * 请求链接拼接
     */
    public static String getUrl(String host, Map<String, String> params) {
        // Each kept entry adds "&key=encodedValue", so the first character is a stray "&" that is
        // cut off further down. The order follows the map's own iteration order, which for a
        // HashMap is unspecified.
        StringBuilder mparams = new StringBuilder();
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getKey() == null && entry.getKey() == "") {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();

            // Null values are dropped, so a parameter with no value never appears in the URL at
            // all.
            if ("".equals(value) || value == null) {
                continue;
            } else {
                try {
                    // URLEncoder uses form encoding, so a space becomes "+", for example {b:"x y"}
                    // gives "&b=x+y".
                    mparams.append("&" + key + "=" + URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        StringBuilder url = new StringBuilder();
        url.append(host);
        // The query is appended straight after host with no separator, so host must already end
        // with "?". Example: host "h?" with {a:"1"} gives "h?a=1". If no entry was appended,
        // mparams is empty and substring(1) throws StringIndexOutOfBoundsException.
        url.append(mparams.toString().substring(1));
        return url.toString();
    }

    /**
     * json转换成map
     */
    public static Map<String, Object> jsonToMap(String json) {

        JSONObject jsonObject = null;
        try {
            // A malformed string, or one that is not a JSON object, throws JSONException and the
            // method returns null.
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (iterator.hasNext()) {
                key = iterator.next();
                // Values are stored as JSONObject.get returns them, so nested objects and arrays
                // stay as JSONObject or JSONArray and are not converted to maps.
                valueMap.put(key, jsonObject.get(key));
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * MD5加密
     */
    public static String MD5(String content) {
        // Hex string is built from the raw digest; a null content fails inside the try and ends in
        // the "" return.
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes the same
            // only where the default is the same.
            byte[] b = digest.digest(content.getBytes());
            for (byte bb : b) {
                // Masking with 0xFF makes the byte unsigned (0–255) before conversion, e.g. byte
                // -1 becomes "ff"; without it toHexString would give "ffffffff".
                String hex = Integer.toHexString(bb & 0xFF);
                // Single-digit values get a leading zero, e.g. 10 becomes "0a", so the result is
                // always 32 lowercase hex characters.
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 模拟发送post请求， 给服务器提交形如 参数1=参数值 & 参数2=参数值 的参数内容
     */
    public static String post(String url, String params) {
        try {
            URL _url = new URL(url);
            // The body is written as given, with no Content-Type set and in the PrintWriter's
            // default charset.
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);// 是否输出
            conn.setDoInput(true); // 是否读取

            // 构建输出流
            PrintWriter printWriter = new PrintWriter(conn.getOutputStream());
            printWriter.write(params);
            printWriter.flush();
            printWriter.close();

            // getInputStream throws for an error HTTP status, so any non-2xx response lands in the
            // catch and returns null.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    conn.getInputStream());
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

            byte[] buff = new byte[1024];
            int count = 0;
            while ((count = bufferedInputStream.read(buff)) != -1) {
                arrayOutputStream.write(buff, 0, count);
                arrayOutputStream.flush();
            }
            arrayOutputStream.close();
            bufferedInputStream.close();
            conn.disconnect();
            // The whole response is buffered in memory and decoded as UTF-8 regardless of the
            // server's declared charset.
            return arrayOutputStream.toString("utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送给php服务
     */
    public static String SendGetRequest(String targetName) {
        try {
            URL url = new URL(targetName);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded at 5 seconds; reading the body has no timeout set
            // here.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // Only a 200 response yields a body; any other status falls through to the null
            // return.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                InputStreamReader in = new InputStreamReader(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(in);
                StringBuffer strBuffer = new StringBuffer();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line terminators and lines are joined with nothing between
                    // them, so a multi-line body comes back as one line.
                    strBuffer.append(line);
                }
                String message = strBuffer.toString();
                in.close();
                connection.disconnect();
                return message;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 默认返回空
        return null;
    }

    public static String md5(String string) {
        // Null or empty input returns "" without hashing, so a null string never reaches getBytes.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Same zero-padding as MD5, giving the same 32-character lowercase result for
                // non-empty input.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSign(Map<String, String> data) {
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<>(data.entrySet());
            // Entries are sorted by key with String.compareTo (UTF-16 code unit order), so
            // uppercase letters sort before lowercase. A null key throws here and the method
            // returns null.
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> obj1, Map.Entry<String, String> obj2) {
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            StringBuilder mparams = new StringBuilder();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getKey() == null && entry.getKey() == "") {
                    continue;
                }
                String key = entry.getKey();
                String value = entry.getValue();
                if ("callbackUrl".equals(key) || "".equals(value) || value == null) {
                    continue;
                } else {
                    // Values are joined without URL encoding, e.g. {b:"2", a:"1"} gives "a=1&b=2"
                    // once the leading "&" is removed.
                    mparams.append("&" + key + "=" + value);
                }
            }
            // With no entry appended, substring(1) throws and the catch turns that into a null
            // return.
            return mparams.toString().substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
