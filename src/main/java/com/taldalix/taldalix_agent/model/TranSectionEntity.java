/*
 * Subclasses the adapter library's SectionEntity and passes either a header flag with its title or
 * an untyped item straight to the parent.
 */
package com.taldalix.taldalix_agent.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TranSectionEntity extends SectionEntity {
    public TranSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TranSectionEntity(Object item) {
        super(item);
    }
}
