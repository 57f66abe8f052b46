/*
 * Menu screen whose rows each open a further screen through a click listener. Its header shows the
 * stored user name and head image from KvStore.
 */
package app.activities

import app.base.BaseFragment
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.util.KvStore
import com.bumptech.glide.Glide
import com.minerex.frame.R
import com.minerex.frame.databinding.FragmentMoreBinding

/**
 * 更多
 */
class MoreFragment : BaseFragment<FragmentMoreBinding>() {

    /**
     * Each listener receives this fragment and a number. The two FragmentClickListener rows differ
     * only in that number, 0 or 1, and ClickDispatcher2 takes its two arguments in the opposite
     * order.
     */
    override fun initViews() {
        // 账号资料
        binding.llAccountProfile.setOnClickListener(FragmentClickListener(this, 0))
        // 通用设置
        binding.llGeneralSettings.setOnClickListener(ActionClickListener(this, 14))
        // 使用指南
        binding.llUserGuide.setOnClickListener(ClickDispatcher2(17, this))
        // 联系我们
        binding.llFeedback.setOnClickListener(FragmentClickListener(this, 1))
        // 购买画框
        binding.llShopFrames.setOnClickListener(ClickDispatcher(this, 16))
    }

    override fun initData() {
    }

    /**
     * Head and name are read again on every resume, so changes made in the profile screen show up.
     */
    override fun onResume() {
        super.onResume()
        binding.tvName.text = KvStore.getInstance().getString("user_name", "")
        Glide.with(this).load(KvStore.getInstance().getString("user_icon", ""))
            .error(R.mipmap.default_head_1).into(binding.ivHead)
    }
}
