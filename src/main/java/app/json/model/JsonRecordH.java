package app.json.model;

/**
 * Declares nothing itself; all fields and behaviour come from GenericJson.
 */
public abstract class JsonRecordH extends com.google.api.client.json.GenericJson
{

}
