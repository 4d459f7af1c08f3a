package de.lanvelix.pp.lebensretter.Basic.Events;

import de.lanvelix.pp.lebensretter.Basic.RnService;

// Einsatzort und Einsatzdaten
public class cs_info extends global_event implements IEventProcess {
    private Integer state;
    private String latitude;
    private String longitude;
    private String created;
    private String xmlstichwort;
    private String xmlobjekt;
    private String xmlstrasse;
    private String xmlhausnr;
    private String xmlstadt;
    private String xmlmelder;
    private String xmlbetroffener;
    private String xmlbemerkung;

    public Integer getState() { return state; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getCreated() { return created; }
    public String getXmlstichwort() { return xmlstichwort; }
    public String getXmlobjekt() { return xmlobjekt; }
    public String getXmlstrasse() { return xmlstrasse; }
    public String getXmlhausnr() { return xmlhausnr; }
    public String getXmlstadt() { return xmlstadt; }
    public String getXmlmelder() { return xmlmelder; }
    public String getXmlbetroffener() { return xmlbetroffener; }
    public String getXmlbemerkung() { return xmlbemerkung; }

    @Override
    public void process() {
        RnService.irenaManager.setCs_info(this);
    }
}
