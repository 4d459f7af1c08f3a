package de.lanvelix.pp.lebensretter.Basic;

import java.util.Date;
import java.util.UUID;

public class HttpQueueItem {

    public HttpQueueItem() {
    }

    private String downloadPath;
    public String getDownloadPath() {
        return downloadPath;
    }
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    private Boolean simpleHttp = false;
    public Boolean getSimpleHttp() { return simpleHttp; }
    public void setSimpleHttp(Boolean simpleHttp) { this.simpleHttp = simpleHttp;}


    // Creation time of the item
    private Date created = new Date();
    public Date getCreated() { return created; }
    public void setCreated(Date created) { this.created = created; }

    private Boolean refreshOperationStatus = false;
    public Boolean getRefreshOperationStatus() { return refreshOperationStatus; }
    public void setRefreshOperationStatus(Boolean refreshOperationStatus) { this.refreshOperationStatus = refreshOperationStatus; }

    private Boolean containsMcNewPos = false;
    public Boolean getContainsMcNewPos() { return containsMcNewPos; }
    public void setContainsMcNewPos(Boolean containsMcNewPos) { this.containsMcNewPos = containsMcNewPos; }

    private String json;
    public String getJson() { return json; }
    public void setJson(String json) { this.json = json; }

    private String url;
    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }

    private String uuid = UUID.randomUUID().toString();
    public String getUuid() { return uuid; }

    private Boolean finished = false;



}
