package app.json.model;

/**
 * Declares nothing itself; all fields and behaviour come from b_2.
 */
public abstract class JsonRecordD extends com.google.api.client.json.b_2
{

}
