/*
 * Tree node for the chad BaseRecyclerViewAdapterHelper node adapter, with expand and collapse
 * behaviour inherited from BaseExpandNode. The id and val constructor leaves all other public
 * fields at their defaults. Children come from the constantEntities list.
 */
package com.bravedex.management.shop.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class ConstantEntity2 extends BaseExpandNode implements Serializable {

    public int id;
    public String val;

    public ConstantEntity2(int id, String val) {
        this.id = id;
        this.val = val;

    }

    public int owner;
    public String name;
    public long duedate;
    public int priority;
    public int status;
    public String extprops;
    public String files;
    public int psize;
    public int parent;
    public int cat;
    public int workflow;
    public int level;
    public int kye;
    public int approval;
    public int offset;


    /**
     * Returns the constantEntities reference itself. It is null when the list was never assigned,
     * and changes made to that list are seen by the adapter directly.
     */
    @Override
    public List<BaseNode> getChildNode() {

        //这里是真实的数据
        return constantEntities;
    }

    /**
     * Public list that callers fill to give this node its children. Its element type must be
     * BaseNode for getChildNode to return it.
     */
    public List<BaseNode> constantEntities;
}
