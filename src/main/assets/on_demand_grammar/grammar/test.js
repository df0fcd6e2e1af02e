document.addEventListener('DOMContentLoaded',function(){var qs=document.querySelectorAll('.q');
for(var i=0;i<qs.length;i++)qs[i].insertAdjacentText('afterbegin',(i+1)+'. ');});
