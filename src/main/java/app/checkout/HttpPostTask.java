/*
 * Sends one HTTP POST in the background from a JSON descriptor. Its "url" string is the target,
 * its "urlParameters" value is sent as text in the body, and each entry of an optional "headers"
 * object becomes a request header. The response body is read line by line and returned. Any I/O or
 * JSON failure is logged and yields null, and a connection that was opened is disconnected in
 * every case.
 */
package app.checkout;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpPostTask.java is a class file which Checkout Android uses to
 * send log data to the appropriate server environment.
 * It extends AsyncTask in order to execute the HTTP POST request with
 * an input parameter holding url, body and header data, and returns the response body as a String
 */
public class HttpPostTask extends
        AsyncTask<JSONObject, Void, String> {

    @Override
    public String doInBackground(JSONObject... params) {
        HttpURLConnection connection = null;

        try {
            JSONObject jsonObject = params[0];
            URL url = new URL(jsonObject.getString("url"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            // getString turns the nested urlParameters object into its JSON text, and the length
            // counts the same default-charset bytes that are written below, so the header matches
            // the body.
            connection.setRequestProperty("Content-Length", "" +
                    Integer.toString(jsonObject.getString("urlParameters").getBytes().length));
            connection.setRequestProperty("Accept-Language", "en-us");

            if(jsonObject.has("headers")) {
                JSONObject headers = jsonObject.getJSONObject("headers");
                for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                    String name = it.next();
                    // Caller headers are set after the defaults, so a header with the same name
                    // replaces Content-Length or Accept-Language.
                    connection.setRequestProperty(name, headers.getString(name));
                }
            }

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            //Send request
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            wr.write(jsonObject.getString("urlParameters").getBytes());
            wr.flush();
            wr.close();

            //Get Response
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = "";
            StringBuffer response = new StringBuffer();
            while((line = rd.readLine()) != null) {
                response.append(line);
                // readLine drops line breaks and a carriage return follows each line, so a
                // two-line body "a\nb" comes back as "a\rb\r".
                response.append('\r');
            }
            rd.close();
            Log.i("HttpHandler", response.toString());
            return response.toString();

        } catch (IOException | JSONException e) {
            Log.d("NXO-HTTPHandler",e.getMessage());
            return null;
        } finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
}
