package com.hjq.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.ui.activity.WithDrawInfoActivity
import com.hjq.ui.adapter.WithdrawHistoryAdapter

class HistoryPageFragment(private var dataList: MutableList<OrderBean> = mutableListOf()) : Fragment() {

    lateinit var rootView: View
    lateinit var withdrawHistoryAdapter: WithdrawHistoryAdapter

    /**
     * Looked up in the current rootView on each access, so a recreated view is the one used.
     * rootView must already be set by onCreateView, or the lateinit read throws.
     */
    val itemRecyclerView: RecyclerView
        get() = rootView.findViewById(R.id.itemRecyclerView)

    val listEmpty: FrameLayout
        get() = rootView.findViewById(R.id.listEmpty)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.item_history_page, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment the system recreates gets no constructor argument: its list comes back from
        // the state saved in onSaveInstanceState.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val saved = savedInstanceState?.getSerializable("dataList") as? MutableList<OrderBean>
        saved?.let { dataList = it }
        withdrawHistoryAdapter = WithdrawHistoryAdapter(requireContext(), dataList)
        itemRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The empty placeholder is chosen only here, from the list as it is at view creation.
        // Later changes to dataList do not update it.
        if (dataList.isEmpty()) {
            listEmpty.visibility = View.VISIBLE
        } else {
            listEmpty.visibility = View.GONE
        }

        itemRecyclerView.adapter = withdrawHistoryAdapter

        withdrawHistoryAdapter.setOnItemClickListener(object : WithdrawHistoryAdapter.OnItemClickListener {
            override fun onItemClick(order: OrderBean, position: Int) {
                WithDrawInfoActivity.startActivityByInfo(requireActivity(), order)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("dataList", ArrayList(dataList))
    }

}
