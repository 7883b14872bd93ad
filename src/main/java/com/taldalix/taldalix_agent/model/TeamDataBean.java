/*
 * Declares an empty model type with no fields, constructors or methods.
 */
package com.taldalix.taldalix_agent.model;

public class TeamDataBean {
}
