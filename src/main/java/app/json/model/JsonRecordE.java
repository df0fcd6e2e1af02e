package app.json.model;

/**
 * Adds no members; every field and method is inherited from GenericJson.
 */
public abstract class JsonRecordE extends com.google.api.client.json.GenericJson
{

}
