package de.lanvelix.pp.lebensretter.Basic;

public class HttpResult {

    private Boolean success = false;
    public Boolean getSuccess() { return success; }
    public void setSuccess(Boolean success) { this.success = success; }

    private String result = "";
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
