package app.json.model;

/**
 * Empty subclass; its whole behaviour is what GenericJson provides.
 */
public abstract class JsonRecordC extends com.google.api.client.json.GenericJson
{

}
