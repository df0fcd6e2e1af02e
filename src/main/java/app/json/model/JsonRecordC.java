package app.json.model;

/**
 * Empty subclass; its whole behaviour is what b_2 provides.
 */
public abstract class JsonRecordC extends com.google.api.client.json.b_2
{

}
