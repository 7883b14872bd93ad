/*
 * Empty request type; its instances carry no data or behaviour.
 */
package com.taldalix.taldalix_agent.modelv2;

public class MerAddRequest {
}
