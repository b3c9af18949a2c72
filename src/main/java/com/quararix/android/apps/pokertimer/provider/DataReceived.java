/*
 * Carries the outcome of one background data request: the result data, a tag naming the request,
 * optional data and error descriptions, and an error flag. Games sets the tag and data and posts
 * the object on the event bus.
 */
package com.quararix.android.apps.pokertimer.provider;

public class DataReceived<T>
{
    private T data;
    private String tag;
    private String dataDescription;
    private String errorDescription;
    private boolean errorOccurred;

    public T getData()
    {
        return data;
    }

    /**
     * This getter, getErrorDescription and getTag return an empty string while the field is unset,
     * so reading them never gives null.
     */
    public String getDataDescription()
    {
        if(dataDescription ==  null)
            return "";
        else
            return dataDescription;
    }

    public String getErrorDescription()
    {
        if(errorDescription ==  null)
            return "";
        else
            return errorDescription;
    }

    public String getTag()
    {
        if(tag ==  null)
            return "";
        else
            return tag;
    }

    public boolean isErrorOccurred()
    {
        return errorOccurred;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setDataDescription(String dataDescription)
    {
        this.dataDescription = dataDescription;
    }

    public void setErrorDescription(String errorDescription)
    {
        this.errorDescription = errorDescription;
    }

    public void setErrorOccurred(boolean errorOccurred)
    {
        this.errorOccurred = errorOccurred;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
