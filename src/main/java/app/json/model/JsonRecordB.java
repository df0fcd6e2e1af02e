package app.json.model;

/**
 * Adds no members; every field and method is inherited from b_2.
 */
public abstract class JsonRecordB extends com.google.api.client.json.b_2
{
}
