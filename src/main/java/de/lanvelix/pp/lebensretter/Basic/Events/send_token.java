package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.RnService;

// Push-Token: vom Server angefordert wird er erneut gesendet
public class send_token extends global_event implements IEventProcess {
    private String token;

    public send_token(String token) {
        setName("send_token");
        this.token = token;
    }

    @Override
    public void process() {
        Api api = new Api();
        api.send_token(RnService.settings.getApp_token());
        api.request();
    }
}
