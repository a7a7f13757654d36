package common.model;

/**
 * Stand-in for the base class of an analytics SDK's data records (not served); the records use
 * none of its members.
 */
public class BaseModel {
}
