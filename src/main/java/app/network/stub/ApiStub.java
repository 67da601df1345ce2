/*
 * Declares an empty class with no members or behaviour.
 */
package app.network.stub;

public class ApiStub
{
}
