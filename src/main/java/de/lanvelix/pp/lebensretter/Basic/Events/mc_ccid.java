package de.lanvelix.pp.lebensretter.Basic.Events;

import android.content.Context;

import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.HttpManager;
import de.lanvelix.pp.lebensretter.Basic.HttpQueueItem;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import java.io.File;

// Leitstelle: Logo fuer den Ausweis von url nach ccimages/<ccid>_id.png laden
public class mc_ccid extends global_event implements IEventProcess {
    private String ccid;
    private String url;

    @Override
    public void process() {
        try {
            File dir = RnService.context.getDir(Constants.IdLogoFolder, Context.MODE_PRIVATE);
            HttpQueueItem qi = new HttpQueueItem();
            qi.setSimpleHttp(true);
            qi.setUrl(url);
            qi.setDownloadPath(new File(dir, ccid + Constants.IdLogoSuffix).getAbsolutePath());
            HttpManager.addQueue(qi);
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }
}
