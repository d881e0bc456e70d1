// Stand-in for the game's order server: on port 8080 it answers
// HTTPS GET /google/notify.aspx?mjson=<purchase data>&msign=<signature> with the order it credits.
package com.example.orderserver;

import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.json.JSONObject;

public class OrderServer {
	public static HttpServer start() throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(8080), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(javax.net.ssl.SSLContext.getDefault()));
		server.createContext("/google/notify.aspx", exchange -> {
			byte[] body;
			try {
				String mjson = exchange.getRequestURI().getRawQuery().split("&")[0].substring("mjson=".length());
				JSONObject order = new JSONObject(URLDecoder.decode(mjson, "UTF-8"));
				body = new JSONObject().put("state", "credited").put("orderId", order.get("orderId"))
						.put("productId", order.get("productId")).put("cpOrder", order.get("developerPayload"))
						.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
			} catch (Exception e) {
				body = e.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(400, body.length);
			}
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
