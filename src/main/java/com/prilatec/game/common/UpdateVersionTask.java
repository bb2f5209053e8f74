/*
 * Runs a network check that downloads a JSON document and copies its need_update, link_update and
 * fake values into UserData. It shows an update dialog only when the game is not loading content
 * and need_update is 1. Any failure, whether network or parsing, is printed and ignored.
 */
package com.prilatec.game.common;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

class UpdateVersionTask implements Runnable {

	@Override
	public void run() {
		try {
			// The system property caro.update.url points the check at another server.
			String url = System.getProperty("caro.update.url", "https://news.example/?a=9&v=2");

			URL obj = new URL(url);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					obj.openStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();
			// Lines are joined without separators, which is enough for JSON parsing.
			while ((inputLine = in.readLine()) != null) {

				response.append(inputLine);
			}
			in.close();
			System.out.println(" " + response.toString());
			JSONObject json = new JSONObject(response.toString());
			// getInt and getString throw if a key is missing, and the catch below then skips the
			// dialog.
			UserData.update = json.getInt("need_update");
			UserData.updateLink = json.getString("link_update");
			UserData.fake = json.getInt("fake");
			if(MyCaro.game.loadingContent){
						
			}else{
				System.out.println("vao day nao");
				if(UserData.update == 1){
					String message = "Please update new version";					
					MyCaro.game.caroScreen.showDialog(message, GameDialog.OK, new UpdateVersionTaskCallback(this));
				}
			}
			

		} catch (Exception e) {

			e.printStackTrace();
		}	
	};

}
